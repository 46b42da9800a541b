/*
 * Redirects GET requests from mobile browsers that reach desktop pages to the HTML5 mobile entry
 * points. The constructor builds Ant-style path patterns from the configured servlet name. accept
 * decides whether a request qualifies, and preHandle relies on accept having matched one of those
 * patterns: it rebuilds the target URL for the matching pattern and sends the redirect. Requests
 * that already come from the H5 client, that carry an op other than "page", or that force the web
 * view through force_web stay on the desktop page.
 */
package com.fr.plugin.mobile.web.server.provider;

import com.fr.base.Base64;
import com.fr.base.ServerConfig;
import com.fr.decision.fun.impl.AbstractRequestPreHandleProvider;
import com.fr.decision.webservice.bean.authentication.OriginUrlResponseBean;
import com.fr.decision.webservice.utils.DecisionStatusService;
import com.fr.general.ComparatorUtils;
import com.fr.log.FineLoggerFactory;
import com.fr.plugin.mobile.web.server.util.Html5Utils;
import com.fr.plugin.transform.FunctionRecorder;
import com.fr.stable.StringUtils;
import com.fr.third.springframework.util.AntPathMatcher;

import java.util.Arrays;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * h5重定向过滤器
 * 如果用户访问的是普通的网页，需要跳转页面时如果判断如果是移动端的访问，则需要跳到h5.platform
 */
@FunctionRecorder
public class Html5URLRedirectProvider extends AbstractRequestPreHandleProvider {
    /**
     * Patterns for the platform root, the report and form views, the BI view and share pages, and
     * the login page. With servlet name "decision", the report view pattern is
     * "/decision/view/report".
     */
    private String pathPlatform;
    private String pathViewReport;
    private String pathViewForm;
    private String pathBiView;
    private String pathBiShare;

    private String pathLogin;

    private String[] redirectPatterns;

    /**
     * Spring's Ant-style matcher, in which "*" matches a single path segment. It both tests the
     * patterns and extracts the BI ids from the path.
     */
    private AntPathMatcher matcher = new AntPathMatcher();


    public Html5URLRedirectProvider() {
        // The servlet name is read only here, so the patterns reflect the servlet name at
        // construction time.
        String servletName = ServerConfig.getInstance().getServletName();

        pathPlatform = String.format("/%s", servletName);
        pathViewReport = String.format("/%s/view/report", servletName);
        pathViewForm = String.format("/%s/view/form", servletName);
        pathBiView = String.format("/%s/v5/design/report/*/view", servletName);
        pathBiShare = String.format("/%s/v5/design/report/share/*", servletName);

        pathLogin = String.format("/%s/login", servletName);

        // accept tests the patterns in this order and stops at the first one that matches.
        redirectPatterns = new String[]{pathPlatform, pathViewReport, pathViewForm, pathBiView, pathBiShare, pathLogin};
    }

    @Override
    public boolean accept(HttpServletRequest req) {
        Boolean isAccpet = false;
        // Non-GET requests are never accepted.
        if (isGetRequest(req)) {
            // All four conditions must hold: the client is detected as mobile, op is absent or
            // only "page", none of the H5 headers is present, and the web view is not forced.
            if (Html5Utils.isMobile(req) && isOPNeedRedirect(req) && !isMobileRequest(req) && !isForceWeb(req)) {
                String path = getPath(req);
                for (String pattern : redirectPatterns) {
                    isAccpet = matcher.match(pattern, path);
                    //view/report、view/form 只有带 viewlet 参数时才跳转
                    if (pattern.equals(pathViewForm) || pattern.equals(pathViewReport)) {
                        isAccpet = isAccpet && null != req.getParameter("viewlet");
                    }

                    if (isAccpet) {
                        return isAccpet;
                    }
                }
            }
            return false;
        }
        return isAccpet;
    }

    @Override
    public boolean preHandle(HttpServletRequest req, HttpServletResponse resp) {
        try {
            String url = req.getRequestURL().toString();
            String path = getPath(req);
            String baseUrl = url.split(path)[0] + req.getServletPath();
            String queryString = req.getQueryString();
            String redirectUrl = "";
            // Holds the original query with a leading "?", or is empty when there is no query
            // string.
            String query = StringUtils.isEmpty(queryString) ? "" : "?" + queryString;
            if (matcher.match(pathPlatform, path)) {
                redirectUrl = baseUrl + "/url/mobile" + query;
            } else if (matcher.match(pathViewReport, path) || matcher.match(pathViewForm, path)) {
                //去掉之前的op参数，避免带到移动端参数
                String pathValue = queryString.replaceAll("op=[^&]*", "");
                // "viewlet=a.cpt&op=page" becomes "viewlet=a.cpt&", so the redirect is the same
                // URL followed by "?op=h5&viewlet=a.cpt&".
                redirectUrl = url + "?" + "op=h5&" + pathValue;
            } else if (matcher.match(pathBiView, path)) {
                // The id is the part of the path taken from the wildcard segment onward, and any
                // original query follows it after "&".
                String pathValue = matcher.extractPathWithinPattern(pathBiView, path);
                redirectUrl = baseUrl + "/url/mobile/bi/view?id=" + pathValue
                        + (StringUtils.isEmpty(queryString) ? "" : "&" + queryString);
            } else if (matcher.match(pathBiShare, path)) {
                // For "/decision/v5/design/report/share/xyz" the extracted id is "xyz", which
                // gives ".../url/mobile/bi/share?id=xyz".
                String pathValue = matcher.extractPathWithinPattern(pathBiShare, path);
                redirectUrl = baseUrl + "/url/mobile/bi/share?id=" + pathValue
                        + (StringUtils.isEmpty(queryString) ? "" : "&" + queryString);
            } else if (matcher.match(pathLogin, path)) {
                // The original query goes after the "#/login" fragment, for example
                // ".../url/mobile?#/login?a=1".
                redirectUrl = baseUrl + "/url/mobile?#/login" + query;
            }

            // When no pattern matched, redirectUrl stays empty and no redirect is sent.
            if (!StringUtils.isEmpty(redirectUrl)) {
                resp.sendRedirect(redirectUrl);
            }
        } catch (Exception e) {
            // Any failure, including one from sendRedirect, is logged and not rethrown.
            FineLoggerFactory.getLogger().error(e.getMessage(), e);
        }
        // Returns false in every case, whether or not a redirect was sent.
        return false;
    }

    private String getPath(HttpServletRequest req) {
        String servletPath = req.getServletPath();
        String pathInfo = req.getPathInfo();
        // Missing path info counts as empty. The combined string is what gets matched against the
        // patterns.
        return servletPath + (null == pathInfo ? "" : pathInfo);
    }

    private boolean isOPNeedRedirect(HttpServletRequest req) {
        // Returns true when op is absent or has exactly the single value "page". Both
        // "op=page&op=x" and "op=h5" give false.
        String[] op = req.getParameterValues("op");
        if (op == null) {
            return true;
        }
        List opList = Arrays.asList(op);
        return opList.size() == 1 && opList.contains("page");
    }

    //H5会在HTTP请求的header中带有设备类型和终端类型这两个信息，PC端是不带的，用于精确识别访问端的来源
    private boolean isMobileRequest(HttpServletRequest request) {
        String __device__ = request.getHeader("__device__");
        String deviceType = request.getHeader("deviceType");
        String terminal = request.getHeader("terminal");

        // The presence of any one of the three headers is enough to treat the request as coming
        // from the H5 client.
        return (__device__ != null) || (deviceType != null) || (terminal != null);
    }

    private boolean isForceWeb(HttpServletRequest request) {
        // The web view is forced either by a force_web=true parameter or by an origin URL that
        // contains "force_web=true".
        return ComparatorUtils.equals("true", request.getParameter("force_web"))
                || isRedirectForceWeb(request);
    }

    private boolean isGetRequest(HttpServletRequest request) {
        return ComparatorUtils.equals("GET", request.getMethod());
    }

    private boolean isRedirectForceWeb(HttpServletRequest request) {
        String originKey = request.getParameter("origin");
        // The origin parameter is first looked up as a key in the origin URL status service. If
        // that yields nothing, it is decoded as Base64 UTF-8 text.
        String originUrl = getOriginUrlByUUID(originKey);
        if (StringUtils.isEmpty(originUrl)) {
            originUrl = getOriginUrlByBase64(originKey);
        }
        // A failed decode leaves an empty string, which makes this return false.
        return originUrl.contains("force_web=true");
    }

    private String getOriginUrlByUUID(String originKey) {
        String originUrlStr = StringUtils.EMPTY;
        try {
            // Any throwable from the lookup is ignored, which leaves the empty string as the
            // result.
            OriginUrlResponseBean originUrlBean = (OriginUrlResponseBean) DecisionStatusService.originUrlStatusService().get(originKey);
            if (originUrlBean != null) {
                originUrlStr = originUrlBean.getOriginUrl();
            }
        } catch (Throwable t) {

        }
        return originUrlStr;
    }

    private String getOriginUrlByBase64(String originKey) {
        String originUrlStr = StringUtils.EMPTY;
        try {
            originUrlStr = new String(Base64.decode(originKey), "UTF-8");
        } catch (Exception e) {
            // Decode errors are logged, and the empty string is returned instead.
            FineLoggerFactory.getLogger().error(e.getMessage(), e);
        }
        return originUrlStr;
    }

}
