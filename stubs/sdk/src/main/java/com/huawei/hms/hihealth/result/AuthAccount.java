// Stand-in for the Huawei account of a Health Kit authorization result (not served).
package com.huawei.hms.hihealth.result;

import java.util.Set;

public class AuthAccount {
    private final Set<String> authorizedScopes;

    public AuthAccount(Set<String> authorizedScopes) {
        this.authorizedScopes = authorizedScopes;
    }

    public Set<String> getAuthorizedScopes() {
        return authorizedScopes;
    }
}
