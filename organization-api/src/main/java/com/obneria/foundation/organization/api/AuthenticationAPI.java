/*
 * Declares a single login call that yields a Result of String or a BizException.
 */
package com.obneria.foundation.organization.api;

import com.obneria.foundation.framework.model.exception.BizException;
import com.obneria.foundation.framework.model.web.Result;

public interface AuthenticationAPI {

    Result<String> login() throws BizException;

}
