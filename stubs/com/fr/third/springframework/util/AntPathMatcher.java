// Stand-in for the host report server's API: Ant-style path matching, handed on to spring-core.
package com.fr.third.springframework.util;

public class AntPathMatcher extends org.springframework.util.AntPathMatcher {
}
