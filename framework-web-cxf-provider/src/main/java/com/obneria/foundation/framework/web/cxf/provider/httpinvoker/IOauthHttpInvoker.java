/*
 * Declares, only through annotations, one POST call named GetUser under the Authorization URL
 * setting; it sends the access token as query parameter accessToken and reads the reply as a
 * UserDotNetResponse.
 */
package com.obneria.foundation.framework.web.cxf.provider.httpinvoker;

import com.obneria.foundation.httphelper.core.annotation.CustomizedHeader;
import com.obneria.foundation.httphelper.core.annotation.HttpInvoke;
import com.obneria.foundation.httphelper.core.annotation.QueryParam;
import com.obneria.foundation.httphelper.core.annotation.SystemTime;

@HttpInvoke(url = "Authorization")
@CustomizedHeader
public interface IOauthHttpInvoker {
	@HttpInvoke(method = "POST", url = "GetUser")
	@CustomizedHeader
	@SystemTime
	UserDotNetResponse getUser(@QueryParam("accessToken") String accessToken);
}
