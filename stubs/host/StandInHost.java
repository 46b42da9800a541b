// Stand-in for the host report server: serves HTTP on loopback with embedded Jetty, loads this
// plug-in from its plugin.xml the way the host does, creating each registered class once, and
// routes requests to what the plug-in registered. No report, form or sign-in engine is rebuilt.
package host;

import com.fr.decision.fun.HttpHandler;
import com.fr.decision.fun.impl.AbstractHttpHandlerProvider;
import com.fr.decision.fun.impl.AbstractRequestPreHandleProvider;
import com.fr.decision.fun.impl.AbstractURLAliasProvider;
import com.fr.decision.fun.impl.AbstractWebResourceProvider;
import com.fr.decision.fun.mobile.MobileJsBundleHandler;
import com.fr.decision.web.MainComponent;
import com.fr.decision.webservice.url.alias.URLAlias;
import com.fr.decision.webservice.v10.mobile.plugin.MobilePluginManager;
import com.fr.form.stable.fun.AbstractFormActor;
import com.fr.general.IOUtils;
import com.fr.log.FineLoggerFactory;
import com.fr.report.fun.impl.AbstractActorProvider;
import com.fr.report.stable.fun.Actor;
import com.fr.schedule.feature.service.v10.ScheduleTaskService;
import com.fr.stable.fun.impl.AbstractLocaleFinder;
import com.fr.web.ResourceHelper;
import com.fr.web.core.FormSessionIDInfor;
import com.fr.web.core.ReportSessionIDInfor;
import com.fr.web.core.SessionPoolManager;
import com.fr.web.struct.Component;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.ResourceBundle;
import java.util.UUID;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.parsers.DocumentBuilderFactory;

public class StandInHost extends HttpServlet {
    private final List<Object> providers = new ArrayList<>();
    private final List<HttpHandler> handlers = new ArrayList<>();
    private final List<URLAlias> aliases = new ArrayList<>();
    private final List<Actor> actors = new ArrayList<>();
    private String pluginId;
    private Server server;

    /**
     * Schedule tasks and other mobile plug-ins are set up in the host's own pages, which this
     * stand-in lacks: they come from -Dhost.tasks=name=description;... and
     * -Dhost.bundle=pluginId;version;app-version interval;script folder on the classpath.
     */
    public static void main(String[] args) throws Exception {
        for (String task : System.getProperty("host.tasks", "").split(";")) {
            String[] nameAndDescription = task.split("=", 2);
            if (nameAndDescription.length == 2) {
                ScheduleTaskService.getInstance().addTask(nameAndDescription[0], nameAndDescription[1]);
            }
        }
        String bundle = System.getProperty("host.bundle");
        if (bundle != null) {
            String[] plugin = bundle.split(";");
            MobileJsBundleHandler handler = () -> new String[]{plugin[3]};
            MobilePluginManager.register(handler, plugin[0], plugin[1], plugin[2]);
        }
        start(Integer.getInteger("host.port", 8075)).server.join();
    }

    public static StandInHost start(int port) throws Exception {
        StandInHost host = new StandInHost();
        host.load();
        // Binds only to the loopback address, so unlike the host, which listens on every interface
        // by default, it answers no other machine.
        host.server = new Server(new InetSocketAddress("127.0.0.1", port));
        ServletContextHandler context = new ServletContextHandler();
        context.setContextPath("/webroot");
        context.addServlet(new ServletHolder(host), "/decision/*");
        host.server.setHandler(context);
        host.server.start();
        return host;
    }

    public int getPort() {
        return ((ServerConnector) server.getConnectors()[0]).getLocalPort();
    }

    public void stop() throws Exception {
        server.stop();
    }

    private void load() throws Exception {
        Document plugin;
        try (InputStream in = StandInHost.class.getResourceAsStream("/plugin.xml")) {
            plugin = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
        }
        pluginId = plugin.getElementsByTagName("id").item(0).getTextContent().trim();
        NodeList elements = plugin.getElementsByTagName("*");
        for (int i = 0; i < elements.getLength(); i++) {
            String className = ((Element) elements.item(i)).getAttribute("class");
            if (className.isEmpty()) {
                continue;
            }
            Object provider = Class.forName(className).getDeclaredConstructor().newInstance();
            providers.add(provider);
            if (provider instanceof AbstractHttpHandlerProvider) {
                handlers.addAll(Arrays.asList(((AbstractHttpHandlerProvider) provider).registerHandlers()));
            } else if (provider instanceof AbstractURLAliasProvider) {
                aliases.addAll(Arrays.asList(((AbstractURLAliasProvider) provider).registerAlias()));
            } else if (provider instanceof AbstractActorProvider) {
                actors.addAll(Arrays.asList(((AbstractActorProvider) provider).createActor()));
            } else if (provider instanceof AbstractLocaleFinder) {
                // The bundle is only loaded, so a missing one makes start fail; the host also adds
                // it to the texts its pages look up.
                ResourceBundle.getBundle(((AbstractLocaleFinder) provider).find());
            }
        }
    }

    @Override
    protected void service(HttpServletRequest req, HttpServletResponse res) throws IOException {
        String path = req.getPathInfo() == null ? "" : req.getPathInfo();
        try {
            if (!path.startsWith("/url/")) {
                for (Object provider : providers) {
                    if (provider instanceof AbstractRequestPreHandleProvider && ((AbstractRequestPreHandleProvider) provider).accept(req)) {
                        if (!((AbstractRequestPreHandleProvider) provider).preHandle(req, res)) {
                            return;
                        }
                        break;
                    }
                }
            }
            if (!route(path, req, res)) {
                res.sendError(HttpServletResponse.SC_NOT_FOUND);
            }
        } catch (Exception e) {
            FineLoggerFactory.getLogger().warn(e.toString());
            if (!res.isCommitted()) {
                res.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, e.getMessage());
            }
        }
    }

    private boolean route(String path, HttpServletRequest req, HttpServletResponse res) throws Exception {
        String pluginPath = null;
        for (URLAlias alias : path.startsWith("/url/") ? aliases : new ArrayList<URLAlias>()) {
            if (alias.getAlias().equals(path.substring("/url".length()))) {
                pluginPath = alias.getPluginPath().isEmpty() ? "/" : alias.getPluginPath();
                break;
            }
        }
        // Private paths are served like public ones, with no sign-in check, whereas the host
        // requires a signed-in user for them.
        for (String scope : new String[]{"/plugin/public/", "/plugin/private/"}) {
            if (path.startsWith(scope + pluginId + "/")) {
                pluginPath = path.substring((scope + pluginId).length());
            }
        }
        if (pluginPath != null) {
            for (HttpHandler handler : handlers) {
                if (handler.getPath().equals(pluginPath) && (handler.getMethod() == null || handler.getMethod().name().equals(req.getMethod()))) {
                    handler.handle(req, res);
                    return true;
                }
            }
            return false;
        }
        String viewlet = req.getParameter("viewlet");
        String op = req.getParameter("op");
        if (path.equals("/view/report")) {
            for (Actor actor : actors) {
                if (actor.panelType().equals(op)) {
                    // Every matching request opens a new session under a random id, and sessions
                    // are never removed, while the host drops sessions that time out.
                    ReportSessionIDInfor session = new ReportSessionIDInfor(UUID.randomUUID().toString(), viewlet);
                    SessionPoolManager.addSessionIDInfor(session);
                    actor.flushHtml(req, res, actor.createContext4Tpl(req, session), session);
                    return true;
                }
            }
        } else if (path.equals("/view/form")) {
            for (Object provider : providers) {
                if (provider instanceof AbstractFormActor && ((AbstractFormActor) provider).panelType().equals(op)) {
                    FormSessionIDInfor session = new FormSessionIDInfor(UUID.randomUUID().toString(), viewlet);
                    SessionPoolManager.addSessionIDInfor(session);
                    ((AbstractFormActor) provider).dealWithFormData(req, res, session.getSessionID());
                    return true;
                }
            }
        } else if (path.isEmpty() && "GET".equals(req.getMethod())) {
            // The page holds only the scripts of plug-in resources attached to the main component,
            // with an empty body; the host's own page also loads its full interface.
            StringBuilder page = new StringBuilder("<!DOCTYPE html>\n<html>\n<head>\n<title>Decision Platform</title>\n");
            for (Object provider : providers) {
                if (provider instanceof AbstractWebResourceProvider && ((AbstractWebResourceProvider) provider).attach() == MainComponent.KEY) {
                    String script = ((Component) ((AbstractWebResourceProvider) provider).client()).script().getPath();
                    page.append(String.format("<script type=\"text/javascript\" src=\"%s/decision/file?path=%s\"></script>\n", req.getContextPath(), script));
                }
            }
            res.setContentType("text/html;charset=UTF-8");
            res.getWriter().write(page.append("</head>\n<body></body>\n</html>\n").toString());
            return true;
        } else if (path.equals("/file") && String.valueOf(req.getParameter("path")).endsWith(".js")) {
            try (InputStream in = StandInHost.class.getResourceAsStream(req.getParameter("path"))) {
                if (in != null) {
                    ResourceHelper.writeJS(res, IOUtils.inputStream2String(in));
                    return true;
                }
            }
        }
        return false;
    }
}
