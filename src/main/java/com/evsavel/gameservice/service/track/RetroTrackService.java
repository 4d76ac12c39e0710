/*
 * Retrofit declarations for posting tracking records, either one record or a batch.
 */
package com.evsavel.gameservice.service.track;

import com.evsavel.gameservice.service.track.request.MultipleRecordReq;
import com.evsavel.gameservice.service.track.request.SingleRecordReq;
import com.evsavel.gameservice.service.track.response.MultipleRecordResp;
import com.evsavel.gameservice.service.track.response.SingleRecordResp;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface RetroTrackService {

    /**
     * Both methods POST to the same path, so the two requests differ only in their bodies. Gson
     * parses the responses, since the scalars converter handles only strings and primitives.
     */
    @POST("/putRecord")
    Call<SingleRecordResp> singleRecord(
            @Body SingleRecordReq request
    );

    @POST("/putRecord")
    Call<MultipleRecordResp> multipleRecord(
            @Body MultipleRecordReq request
    );
}
