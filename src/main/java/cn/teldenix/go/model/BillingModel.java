/*
 * Declares one Retrofit GET that returns a page of billing records; the int argument is sent as
 * the page query parameter.
 */
package cn.teldenix.go.model;

import cn.teldenix.go.model.entitiy.Billing;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface BillingModel {

    @GET("getPayOrderList")
    Call<List<Billing>> getPayOrderList(@Query("page") int index);
}
