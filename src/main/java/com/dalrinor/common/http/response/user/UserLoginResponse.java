/*
 * Serializable login reply holding a crypto key, a user id, a session token and an organization
 * version. The fields are snake_case while the accessors are camelCase, so renaming a field does
 * not change any getter or setter name.
 */
package com.dalrinor.common.http.response.user;

import java.io.Serializable;

public class UserLoginResponse implements Serializable  {
    private String crypto_key;
    private String id;
    private String token;
    private String org_version;

    public String getCryptoKey() {
        return crypto_key;
    }

    public void setCryptoKey(String crypto_key) {
        this.crypto_key = crypto_key;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrgVersion() {
        return org_version;
    }

    public void setOrgVersion(String org_version) {
        this.org_version = org_version;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }


    @Override
    public String toString() {
        // Prints every field, including token and crypto_key, so logging this object writes those
        // values out in full.
        return "UserLoginResponse{" +
                "crypto_key='" + crypto_key + '\'' +
                ", id='" + id + '\'' +
                ", token='" + token + '\'' +
                ", org_version='" + org_version + '\'' +
                '}';
    }
}
