/*
 * Leaves a group named by groupId. The response is parameterized with itself and declares no
 * fields beyond BaseResponse's.
 */
package com.galvafen.mini.api.business.message;

import com.galvafen.mini.api.business.BaseRequest;
import com.galvafen.mini.api.business.BaseResponse;

public class QuitGroup {

    public static class Request extends BaseRequest {
        private static final long serialVersionUID = -1540015814263929590L;

        public Long groupId;
    }

    public static class Response extends BaseResponse<Response> {
        private static final long serialVersionUID = -1414912186276602770L;
    }
}
