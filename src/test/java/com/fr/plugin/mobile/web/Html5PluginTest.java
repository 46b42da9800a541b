/*
 * Starts StandInHost once on a free port and drives the plug-in through real HTTP calls, plus
 * direct calls to Html5PageActor with Spring mock requests and responses. call opens each
 * connection without following redirects, so a 302 and its Location header can be checked, and it
 * reads the error stream for statuses of 400 and up. pageValue pulls the name: 'value' pairs out
 * of rendered pages. The host and static state such as registered plug-ins, schedule tasks, stored
 * settings and the session pool are shared by all tests, so whatever one test adds stays in place
 * for the tests that run after it.
 */
package com.fr.plugin.mobile.web;

import com.fr.decision.fun.mobile.MobileJsBundleHandler;
import com.fr.decision.webservice.v10.mobile.plugin.MobilePluginManager;
import com.fr.plugin.mobile.web.server.fs.Html5RouterManager;
import com.fr.plugin.mobile.web.server.report.Html5PageActor;
import com.fr.schedule.feature.service.v10.ScheduleTaskService;
import com.fr.web.core.ReportSessionIDInfor;
import com.fr.web.core.SessionPoolManager;

import host.StandInHost;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Each job through the stand-in host, which loads the plug-in from plugin.xml, then the rules the
 * jobs rest on.
 */
public class Html5PluginTest {
    /**
     * A mobile browser's User-Agent; most visits that lack it get the host's 404, which means the
     * plug-in did not intercept them.
     */
    private static final String MOBILE = "Mozilla/5.0 (iPhone; CPU iPhone OS 17_0 like Mac OS X)";
    private static StandInHost host;
    private static String base;

    @BeforeClass
    public static void startHost() throws Exception {
        // Port 0 asks for any free port, and getPort then reads back the one that was chosen.
        host = StandInHost.start(0);
        // Every test path is appended to this, so "" is the platform root and "/url/mobile"
        // becomes /webroot/decision/url/mobile.
        base = "http://127.0.0.1:" + host.getPort() + "/webroot/decision";
    }

    @AfterClass
    public static void stopHost() throws Exception {
        host.stop();
    }

    /**
     * Keeps the connection as well as the body, so that status, headers and content type can still
     * be read after the body has been consumed.
     */
    private static class Answer {
        HttpURLConnection connection;
        String body;

        /**
         * The first call sends the request; later calls return the same cached code.
         */
        int status() throws IOException {
            return connection.getResponseCode();
        }
    }

    /**
     * headers are name, value pairs; a body is sent when given.
     */
    private static Answer call(String method, String path, String body, String... headers) throws IOException {
        Answer answer = new Answer();
        answer.connection = (HttpURLConnection) new URL(base + path).openConnection();
        // If redirects were followed, the 302 and its Location header would be lost behind the
        // target's answer.
        answer.connection.setInstanceFollowRedirects(false);
        answer.connection.setRequestMethod(method);
        // Headers are read as name, value pairs, so an odd count throws
        // ArrayIndexOutOfBoundsException on the last name.
        for (int i = 0; i < headers.length; i += 2) {
            answer.connection.setRequestProperty(headers[i], headers[i + 1]);
        }
        // A null body sends nothing, but an empty string still opens the output stream, as the
        // POST to /login does, and so sends a zero-length body.
        if (body != null) {
            answer.connection.setDoOutput(true);
            answer.connection.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        }
        // For 400 and above getInputStream throws, so the error stream is read instead; it can be
        // null when the answer has no body.
        InputStream in = answer.status() < 400 ? answer.connection.getInputStream() : answer.connection.getErrorStream();
        answer.body = in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
        return answer;
    }

    private static Answer get(String path, String... headers) throws IOException {
        return call("GET", path, null, headers);
    }

    private static String pageValue(String page, String name) {
        // Only the first match counts, and a value is cut at its first single quote; name goes
        // into the regex unescaped.
        Matcher matcher = Pattern.compile(name + ": '([^']*)'").matcher(page);
        assertTrue(name + " in " + page, matcher.find());
        return matcher.group(1);
    }

    @Test
    public void redirectsMobileVisitsToTheH5Addresses() throws Exception {
        // Each pair holds a visited path and the suffix of base expected in Location; for example
        // /login?a=1 moves behind the fragment as /url/mobile?#/login?a=1, and for reports op=h5
        // is put first with a trailing &.
        String[][] targets = {
                {"", "/url/mobile"},
                {"/login?a=1", "/url/mobile?#/login?a=1"},
                {"/view/report?viewlet=a.cpt&op=page", "/view/report?op=h5&viewlet=a.cpt&"},
                {"/view/form?viewlet=a.frm", "/view/form?op=h5&viewlet=a.frm"},
                {"/v5/design/report/share/abc?x=1", "/url/mobile/bi/share?id=abc&x=1"}};
        for (String[] target : targets) {
            Answer answer = get(target[0], "User-Agent", MOBILE);
            assertEquals(target[0], 302, answer.status());
            assertEquals(base + target[1], answer.connection.getHeaderField("Location"));
        }
        // Only the prefix is checked, because more may follow the id in this Location.
        assertTrue(get("/v5/design/report/abc/view", "User-Agent", MOBILE).connection.getHeaderField("Location")
                .startsWith(base + "/url/mobile/bi/view?id=abc"));
    }

    @Test
    public void leavesOtherVisitsAlone() throws Exception {
        String origin = java.util.Base64.getEncoder().encodeToString("http://x/decision?force_web=true".getBytes(StandardCharsets.UTF_8));
        // Cases that must not redirect: no mobile agent, a deviceType header, an op other than h5,
        // force_web in the query or inside origin, POST, and a report without viewlet.
        assertEquals(404, get("/login").status());
        assertEquals(404, get("/login", "User-Agent", MOBILE, "deviceType", "iPhone").status());
        assertEquals(404, get("/view/form?viewlet=a.frm&op=x", "User-Agent", MOBILE).status());
        assertEquals(404, get("/login?force_web=true", "User-Agent", MOBILE).status());
        assertEquals(404, get("/login?origin=" + origin, "User-Agent", MOBILE).status());
        assertEquals(404, call("POST", "/login", "", "User-Agent", MOBILE).status());
        assertEquals(404, get("/view/report", "User-Agent", MOBILE).status());
        // another decision path that carries viewlet is not intercepted
        assertEquals(404, get("/other?viewlet=a.cpt", "User-Agent", MOBILE).status());
    }

    @Test
    public void entryPageShowsTheLoginTitle() throws Exception {
        // Without a mobile agent the entry page is served directly; entryWay 1 marks the login
        // entry and its title comes from AppearanceConfig's login title.
        String page = get("/url/mobile").body;
        assertEquals("1", pageValue(page, "entryWay"));
        assertEquals("Decision Platform", pageValue(page, "title"));
    }

    @Test
    public void formPageOpensASessionThatFirstDataAnswers() throws Exception {
        // With op=h5 already present the form page renders instead of redirecting (entryWay 3),
        // and the session it opens is then read back through firstdata.
        Answer answer = get("/view/form?viewlet=a.frm&op=h5", "User-Agent", MOBILE);
        assertEquals("3", pageValue(answer.body, "entryWay"));
        assertEquals("no-cache,no-store,must-revalidate", answer.connection.getHeaderField("Cache-Control"));
        String sessionID = pageValue(answer.body, "sessionID");
        String data = get("/url/mobile/view/firstdata?sessionID=" + sessionID).body;
        // firstdata answers with the session ID and the template name as title.
        assertEquals("{\"sessionID\":\"" + sessionID + "\",\"title\":\"a.frm\"}", data);
    }

    @Test
    public void reportPageIsRefusedByTheLicence() throws Exception {
        // FMobileLicUtils.checkMobileShowSupport throws, and its message comes back in the body of
        // a 500.
        Answer answer = get("/view/report?viewlet=a.cpt&op=h5", "User-Agent", MOBILE);
        assertEquals(500, answer.status());
        assertTrue(answer.body.contains("licence does not allow mobile display"));
    }

    @Test
    public void reportPageBehindTheLicenceCheck() throws Exception {
        // Calling flushHtml directly skips the licence check, so the report page itself can be
        // inspected.
        ReportSessionIDInfor session = new ReportSessionIDInfor("report-1", "Sales");
        MockHttpServletRequest request = new MockHttpServletRequest("GET", "/webroot/decision/view/report");
        // The state parameter comes back in the page as pushState.
        request.setParameter("state", "page2");
        MockHttpServletResponse response = new MockHttpServletResponse();
        new Html5PageActor().flushHtml(request, response, new HashMap<>(), session);
        String page = response.getContentAsString();
        assertEquals("2", pageValue(page, "entryWay"));
        assertEquals("report-1", pageValue(page, "sessionID"));
        assertEquals("page2", pageValue(page, "pushState"));

        // needJSON=true makes flushHtml write only the session JSON instead of the page.
        request.setParameter("needJSON", "true");
        response = new MockHttpServletResponse();
        new Html5PageActor().flushHtml(request, response, new HashMap<>(), session);
        assertEquals("{\"sessionID\":\"report-1\"}", response.getContentAsString());
    }

    @Test
    public void formFieldsPostedToTheReportPageReachFirstData() throws Exception {
        ReportSessionIDInfor session = new ReportSessionIDInfor("report-2", "Sales");
        // The session goes into the pool so that the firstdata call over HTTP can find it.
        SessionPoolManager.addSessionIDInfor(session);
        MockHttpServletRequest request = new MockHttpServletRequest("POST", "/webroot/decision/view/report");
        request.setQueryString("viewlet=a.cpt&op=h5");
        request.setParameter("viewlet", "a.cpt");
        request.setParameter("op", "h5");
        // A posted field beyond viewlet and op; firstdata must return it after sessionID and
        // title.
        request.setParameter("region", "north");
        new Html5PageActor().flushHtml(request, new MockHttpServletResponse(), new HashMap<>(), session);

        String data = get("/url/mobile/view/firstdata?sessionID=report-2").body;
        assertEquals("{\"sessionID\":\"report-2\",\"title\":\"Sales\",\"region\":\"north\"}", data);
        // An unknown session gives an empty body rather than an error.
        assertEquals("", get("/url/mobile/view/firstdata?sessionID=unknown").body);

        // many users open pages at once: each page's form fields must still be there
        Thread[] users = new Thread[8];
        // Eight threads times 2000 pages give 16000 distinct session IDs, since each thread uses
        // its own prefix.
        AtomicInteger found = new AtomicInteger();
        for (int i = 0; i < users.length; i++) {
            String user = "user" + i + "-";
            users[i] = new Thread(() -> {
                // Each thread first renders all its pages, which stores their form fields, then
                // reads every one back through addFormData, which puts the fields onto the request
                // as attributes.
                for (int n = 0; n < 2000; n++) {
                    MockHttpServletRequest page = new MockHttpServletRequest("POST", "/webroot/decision/view/report");
                    page.setParameter("region", "north");
                    try {
                        new Html5PageActor().flushHtml(page, new MockHttpServletResponse(), new HashMap<>(),
                                new ReportSessionIDInfor(user + n, "Sales"));
                    } catch (IOException e) {
                        throw new IllegalStateException(e);
                    }
                }
                for (int n = 0; n < 2000; n++) {
                    MockHttpServletRequest firstData = new MockHttpServletRequest("GET", "/webroot/decision/url/mobile/view/firstdata");
                    firstData.setParameter("sessionID", user + n);
                    Html5RouterManager.addFormData(firstData);
                    if ("north".equals(firstData.getAttribute("region"))) {
                        found.incrementAndGet();
                    }
                }
            });
            users[i].start();
        }
        for (Thread user : users) {
            user.join();
        }
        // All 16000 lookups must find region, so no concurrent write may lose or overwrite another
        // page's fields.
        assertEquals(users.length * 2000, found.get());
    }

    @Test
    public void scheduleResultShowsAFormOrAReport() throws Exception {
        // The title is the text before the first dot of addTask's second argument, so
        // Daily.sales.report gives Daily and Monthly.x gives Monthly.
        ScheduleTaskService.getInstance().addTask("Daily", "Daily.sales.report");
        String form = get("/url/mobile/schedule/result?taskName=Daily&showType=FORM").body;
        assertEquals("3", pageValue(form, "entryWay"));
        assertEquals("Daily", pageValue(form, "title"));
        // showType FORM gives entryWay 3 and REPORT gives 2, matching the direct form and report
        // pages.
        assertEquals("2", pageValue(get("/url/mobile/schedule/result?taskName=Daily&showType=REPORT").body, "entryWay"));
    }

    @Test
    public void scheduleTaskNamesAreDecodedAndMustExist() throws Exception {
        ScheduleTaskService.getInstance().addTask("\u4e2d\u6587", "Monthly.x");
        String page = get("/url/mobile/schedule/result?taskName=%5B4e2d%5D%5B6587%5D").body;
        assertEquals("Monthly", pageValue(page, "title"));
        // A task that was never added gives a 500.
        assertEquals(500, get("/url/mobile/schedule/result?taskName=missing").status());
    }

    @Test
    public void biPagesOpenTheBIEntry() throws Exception {
        // Both the view and the share BI addresses render entryWay 5.
        assertEquals("5", pageValue(get("/url/mobile/bi/view?id=abc").body, "entryWay"));
        assertEquals("5", pageValue(get("/url/mobile/bi/share?id=abc").body, "entryWay"));
    }

    @Test
    public void infoReportsVersionAndProductPlan() throws Exception {
        String info = get("/url/mobile/info").body;
        assertTrue(info, info.contains("\"errorCode\":0") && info.contains("\"h5Version\":\"Html5_1.0.0\"")
                && info.contains("\"isJoinProductPlan\":true"));
        // With no body given, the flag comes only from the query; the change persists, as the next
        // info call shows.
        assertEquals("{\"data\":\"success\"}", call("POST", "/url/mobile/set/joinplan?isJoinPlan=false", null).body);
        assertTrue(get("/url/mobile/info").body.contains("\"isJoinProductPlan\":false"));
    }

    @Test
    public void settingsAreStoredAndPutIntoEveryPage() throws Exception {
        // jsLink holds two links separated by a semicolon and an escaped newline; one is relative
        // and one absolute.
        String settings = "{\"isUsedJSBridge\":true,\"jsLink\":\"/a.js;\\nhttps://cdn.example/b.js\",\"cssLink\":\"/c.css\"}";
        String path = "/plugin/private/com.fr.plugin.mobile.web/settings";
        assertEquals("{\"data\":\"success\"}", call("PUT", path, settings).body);
        String stored = get(path).body;
        assertTrue(stored, stored.contains("\"jsLink\":\"/a.js;\\nhttps://cdn.example/b.js\"") && stored.contains("\"isUsedJSBridge\":true"));

        String page = get("/url/mobile/bi/view").body;
        // Each link gets its own script tag: /a.js is prefixed with /webroot, while the absolute
        // address is kept as given.
        assertTrue(page, page.contains("<script type=\"text/javascript\" src=\"/webroot/a.js\"></script>"
                + "<script type=\"text/javascript\" src=\"https://cdn.example/b.js\"></script>"));
        assertTrue(page, page.contains("href=\"/webroot/c.css\""));
        assertEquals("true", pageValue(page, "isUsedJSBridge"));
    }

    @Test
    public void bundlesTheScriptsOfCompatiblePlugins() throws Exception {
        // With no plug-in registered the hash is empty; one declaring [2.0,3.0) is not taken in
        // either.
        assertEquals("", pageValue(get("/url/mobile").body, "pluginHash"));
        MobilePluginManager.register(() -> new String[]{"/bundle"}, "com.example.old", "1.0", "[2.0,3.0)");
        assertEquals("", pageValue(get("/url/mobile").body, "pluginHash"));

        // A handler that throws must not stop the page from rendering or the hash from being
        // computed from the other handlers.
        MobileJsBundleHandler broken = () -> {
            throw new IllegalStateException("broken plug-in");
        };
        MobilePluginManager.register(broken, "com.example.broken", "1.0", "[1.0,2.0)");
        MobilePluginManager.register(() -> new String[]{"/bundle"}, "com.example.chart", "1.1", "[1.0,2.0)");
        String hash = pageValue(get("/url/mobile").body, "pluginHash");
        assertNotEquals("", hash);
        // The current hash with plugin.bundle.js returns the bundled script; another resource name
        // or a stale hash returns an empty body.
        assertEquals("window.bundlePath = \"/bundle/img.png\";\n\n",
                get("/url/mobile/plugin/emb?resource=plugin.bundle.js&hash=" + hash).body);
        assertEquals("", get("/url/mobile/plugin/emb?resource=index.js&hash=" + hash).body);
        assertEquals("", get("/url/mobile/plugin/emb?resource=plugin.bundle.js&hash=0").body);
    }

    @Test
    public void platformMainPageLoadsTheH5PlatformScript() throws Exception {
        String script = "/com/fr/plugin/mobile/web/platform/dist/html5.platform.min.js";
        // The platform main page must load the H5 platform script through the file address, and
        // that address must serve it as JavaScript.
        assertTrue(get("").body.contains("src=\"/webroot/decision/file?path=" + script + "\""));
        Answer answer = get("/file?path=" + script);
        assertEquals(200, answer.status());
        assertTrue(answer.connection.getContentType().startsWith("text/javascript"));
    }
}
