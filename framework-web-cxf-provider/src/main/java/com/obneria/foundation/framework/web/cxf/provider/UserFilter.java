/*
 * Optional authentication for resources marked @AccessTokenToUser. When no user is set yet and an
 * Authorization header is present, the token is resolved through the OAuth service and the user is
 * stored as in AuthenticationFilter. A missing or rejected token, or a null response, leaves the
 * request anonymous instead of failing it. The response filter clears the thread-bound user.
 */
package com.obneria.foundation.framework.web.cxf.provider;

import com.obneria.foundation.framework.support.spring.utils.SpringContext;
import com.obneria.foundation.framework.web.cxf.provider.httpinvoker.IOauthHttpInvoker;
import com.obneria.foundation.framework.web.cxf.provider.httpinvoker.User;
import com.obneria.foundation.framework.web.cxf.provider.httpinvoker.UserDotNetResponse;
import com.obneria.foundation.httphelper.core.proxy.HttpProxyFactory;

import java.io.IOException;

import javax.annotation.Priority;
import javax.ws.rs.container.ContainerRequestContext;
import javax.ws.rs.container.ContainerRequestFilter;
import javax.ws.rs.container.ContainerResponseContext;
import javax.ws.rs.container.ContainerResponseFilter;
import javax.ws.rs.ext.Provider;

import org.springframework.beans.BeanUtils;

@AccessTokenToUser
@Provider
@Priority(5000)
public class UserFilter implements ContainerRequestFilter, ContainerResponseFilter {
    private UserContext userContext;
    private IOauthHttpInvoker oauthHttpInvoker;

    /**
     * Unlike AuthenticationFilter, this constructor uses the config bean without a null check, so
     * a FilterConfigPOJO bean must exist before this filter is created.
     */
    public UserFilter() {
        FilterConfigPOJO configPOJO = SpringContext.getBean(FilterConfigPOJO.class);
        userContext = SpringContext.getBean(UserContextImpl.class);
        oauthHttpInvoker = HttpProxyFactory.createInstance(IOauthHttpInvoker.class, configPOJO.getOauthUrl());
    }

    @Override
    public void filter(ContainerRequestContext containerRequestContext) throws IOException {
        // A user that is already set, for example by AuthenticationFilter at priority 1000 on a
        // resource carrying both bindings, skips a second remote lookup.
        if (userContext.getUser() == null) {
            final String accessToken = containerRequestContext.getHeaderString("Authorization");
            if (null == accessToken) {
                // 访问令牌不存在
                return;
            }
            final UserDotNetResponse userDotNetResponse = oauthHttpInvoker.getUser(accessToken.trim());
            if (userDotNetResponse == null || userDotNetResponse.getCode() != 0) {
                // 访问令牌无效
                return;
            }
            final User user = userDotNetResponse.getData();
            if (null == user) {
                // 访问令牌无效
                return;
            }
            final com.obneria.foundation.framework.model.biz.User bizUser = new com.obneria.foundation.framework.model.biz.User();
            BeanUtils.copyProperties(user, bizUser);
            // Stores the raw header value, while the lookup above used the trimmed token.
            bizUser.setAccessToken(accessToken);

            // auth user
            containerRequestContext.setProperty("user", bizUser);
            // set user
            userContext.setUser(bizUser);
        }
    }

    @Override
    public void filter(ContainerRequestContext containerRequestContext, ContainerResponseContext containerResponseContext) throws IOException {
        userContext.clear();
    }
}
