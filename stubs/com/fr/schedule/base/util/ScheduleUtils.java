// Stand-in for the host report server's API: a task held by the schedule service has its result here.
package com.fr.schedule.base.util;

import com.fr.schedule.feature.service.v10.ScheduleTaskService;

public class ScheduleUtils {

    public static boolean hasTaskResult(String taskName) {
        return ScheduleTaskService.getInstance().findTaskByName(taskName) != null;
    }
}
