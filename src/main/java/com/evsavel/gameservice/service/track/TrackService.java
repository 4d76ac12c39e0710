/*
 * Sends tracking strings to a fixed analytics host. The constructor builds a Retrofit instance
 * with a hard-coded base URL and the NoEncryptClient HTTP client, separate from the game server
 * setup. singleRecord and multipleRecord wrap the caller's preformatted string in a request object
 * tagged with the same stream name. Each then passes the resulting Call to the inherited
 * enqueueRetrofitCall, and Gson parses the reply into the typed response.
 */
package com.evsavel.gameservice.service.track;

import com.evsavel.gameservice.base.BaseService;
import com.evsavel.gameservice.base.Callback;
import com.evsavel.gameservice.network.NoEncryptClient;
import com.evsavel.gameservice.service.track.request.MultipleRecordReq;
import com.evsavel.gameservice.service.track.request.SingleRecordReq;
import com.evsavel.gameservice.service.track.response.MultipleRecordResp;
import com.evsavel.gameservice.service.track.response.SingleRecordResp;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class TrackService extends BaseService {

    private RetroTrackService retroTrackService;

    public TrackService() {
        Retrofit mRetrofit = new Retrofit.Builder()
                //设置数据解析器
                .baseUrl("http://analytics.example")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(NoEncryptClient.getClient())
                .build();
        retroTrackService = mRetrofit.create(RetroTrackService.class);
    }

    /**
     * The record string is passed through unchanged; nothing here serializes or validates it, so
     * formatting it is the caller's job.
     */
    public void singleRecord(String record, Callback<SingleRecordResp> callback) {
        SingleRecordReq singleRecordReq = new SingleRecordReq();
        singleRecordReq.streamName = "gift-app-monetization-data-analysis";
        singleRecordReq.recordStr = record;

        Call<SingleRecordResp> singleRecordRespCall = retroTrackService.singleRecord(singleRecordReq);
        enqueueRetrofitCall(singleRecordRespCall, callback);
    }

    /**
     * recordList is also a single preformatted string, not a list, so the caller assembles the
     * batch.
     */
    public void multipleRecord(String recordList, Callback<MultipleRecordResp> callback) {
        MultipleRecordReq multipleRecordReq = new MultipleRecordReq();
        multipleRecordReq.streamName = "gift-app-monetization-data-analysis";
        multipleRecordReq.recordListStr = recordList;

        Call<MultipleRecordResp> multipleRecordRespCall = retroTrackService.multipleRecord(multipleRecordReq);
        enqueueRetrofitCall(multipleRecordRespCall, callback);
    }
}
