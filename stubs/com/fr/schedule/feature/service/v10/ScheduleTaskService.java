// Stand-in for the host report server's API: the schedule tasks, held in memory.
package com.fr.schedule.feature.service.v10;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ScheduleTaskService {
    private static final ScheduleTaskService INSTANCE = new ScheduleTaskService();
    private final Map<String, Task> tasks = new ConcurrentHashMap<>();

    public static ScheduleTaskService getInstance() {
        return INSTANCE;
    }

    public void addTask(String name, String description) {
        tasks.put(name, new Task(description));
    }

    public Task findTaskByName(String name) {
        return name == null ? null : tasks.get(name);
    }

    /**
     * Holds only a description, unlike the host's tasks, which also carry triggers and outputs.
     */
    public static class Task {
        private final String taskDescription;

        Task(String taskDescription) {
            this.taskDescription = taskDescription;
        }

        public String getTaskDescription() {
            return taskDescription;
        }
    }
}
