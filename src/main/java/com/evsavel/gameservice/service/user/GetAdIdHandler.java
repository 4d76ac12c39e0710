/*
 * Supplies the advertising ID that UserService.signUp copies into the login request before sending
 * it.
 */
package com.evsavel.gameservice.service.user;

public interface GetAdIdHandler {
    String getAdvertiseId();
}
