/*
 * Per-thread holder for the current user, shared through the static ThreadLocal by the filters
 * that set and clear it and by UserContextProvider, which reads it.
 */
package com.obneria.foundation.framework.web.cxf.provider;

import com.obneria.foundation.framework.model.biz.User;

import org.springframework.stereotype.Component;

@Component
public class UserContextImpl implements UserContext {
    private static final ThreadLocal<User> CONTEXT = new ThreadLocal<>();

    @Override
    public User getUser() {
        return CONTEXT.get();
    }

    @Override
    public void setUser(User user) {
        CONTEXT.set(user);
    }

    @Override
    public void clear() {
        CONTEXT.remove();
    }
}
