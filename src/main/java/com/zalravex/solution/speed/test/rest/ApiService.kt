/*
 * Declares Retrofit endpoints for account, profile and speed-test operations, along with the
 * Gson-mapped envelopes several of them return. Each method returns an unexecuted Call, so the
 * caller chooses between synchronous execute and asynchronous enqueue. Many endpoints share the
 * nested Response carrying error_code and message. Speed-test uploads and listings wrap their
 * payload in a data field that may be absent.
 */
package com.zalravex.solution.speed.test.rest

import retrofit2.Call
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zalravex.solution.speed.test.model.ChangePassword
import com.zalravex.solution.speed.test.model.LoginInfo
import com.zalravex.solution.speed.test.model.LoginWithGoogleInfo
import com.zalravex.solution.speed.test.model.OtpInfo
import com.zalravex.solution.speed.test.model.ResponseData
import com.zalravex.solution.speed.test.model.SpeedTestListServerResponse
import com.zalravex.solution.speed.test.model.UnLinkInfo
import com.zalravex.solution.speed.test.model.UserModel
import com.zalravex.solution.speed.test.model.VerifyAccount
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Every path starts with a slash, so Retrofit resolves it against the host root and drops any path
 * segment in the base URL.
 */
interface ApiService {
    @POST("/users/register")
    fun register(@Body info: LoginInfo): Call<ResponseData>

    @GET("/users/profile")
    fun getProfile(): Call<UserModel>

    /**
     * Call<Response> here means the nested ApiService.Response, not retrofit2.Response, because
     * that class is not imported.
     */
    @POST("/users/unlink-social")
    fun unlinkSocialAccount(
        @Body info: UnLinkInfo
    ): Call<Response>

    @POST("/users/link-social-google")
    fun linkGoogleAccount(
        @Body info: LoginWithGoogleInfo
    ): Call<Response>

    @POST("/users/change-password")
    fun changePassword(
        @Body changePassword: ChangePassword
    ): Call<Response>

    @POST("/users/verify-account")
    fun verifyAccount(
        @Body verifyAccount: VerifyAccount
    ): Call<Response>

    @POST("/users/otp-verify-account")
    fun verifyOtp(
        @Body otp: OtpInfo
    ): Call<Response>

    @POST("/speed-tests")
    fun uploadSpeedTest(
        @Body result: ResultSpeedTest
    ): Call<ResponseResultSpeedTest>

    /**
     * The code becomes a query string, so getSpeedTestServers("US") requests
     * /speedtest-servers?countryCode=US.
     */
    @GET("/speedtest-servers")
    fun getSpeedTestServers(
        @Query("countryCode") countryCode: String
    ): Call<SpeedTestListServerResponse>


    @POST("/auth/google-login-verify")
    fun loginWithGoogle(@Body body: LoginWithGoogleInfo): Call<ResponseData>

    @POST("/users/login")
    fun login(@Body info: LoginInfo): Call<ResponseData>


    /**
     * getSpeedTests(2, 20) requests /speed-tests?page=2&limit=20, and the list arrives at
     * data.result in the envelope.
     */
    @GET("/speed-tests")
    fun getSpeedTests(@Query("page") page:Int, @Query("limit") limit:Int): Call<ResponseListResultSpeedTests>

    /**
     * The whole list goes out as one body shaped {"speedTestResults":[...]}.
     */
    @POST("/speed-tests/sync-speed-test-results")
    fun syncSpeedTestResults(@Body request: SpeedTestSyncRequest): Call<Response>


    @Keep
    data class Response(
        @SerializedName("error_code") @Expose
        val errorCode: String,

        @SerializedName("message") @Expose
        val message: String
    )

    /**
     * Because data is nullable, a reply without a data key still parses, leaving data null.
     */
    @Keep
    data class ResponseResultSpeedTest(
        @SerializedName("error_code") @Expose
        val errorCode: String,

        @SerializedName("message") @Expose
        val message: String,

        @SerializedName("data") @Expose
        val data: ResultSpeedTest? = null
    )

    /**
     * Every parameter has a default, so Kotlin generates a no-argument constructor and Gson leaves
     * result empty rather than null when the key is missing.
     */
    @Keep
    data class ResponseListResultSpeedTest(
        @SerializedName("result") @Expose
        val result: List<ResultSpeedTest> = emptyList()
    )

    @Keep
    data class ResponseListResultSpeedTests(
        @SerializedName("error_code") @Expose
        val errorCode: String,

        @SerializedName("message") @Expose
        val message: String,

        @SerializedName("data") @Expose
        val data: ResponseListResultSpeedTest?=null
    )

    @Keep
    data class SpeedTestSyncRequest(
        @SerializedName("speedTestResults") @Expose
        val speedTestResults: List<ResultSpeedTest>
    )
}
