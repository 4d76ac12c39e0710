/*
 * Subclass of BaseRequest with no fields, giving refreshGameCenter its own body type.
 */
package com.evsavel.gameservice.service.gift3.request;

import com.evsavel.gameservice.network.BaseRequest;

public class RefreshGameCenterReq extends BaseRequest {
}
