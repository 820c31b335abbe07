/*
 * Handles the server's reply for ResendCodeFragment. On success it marks the cached user as
 * verified, saves the session and moves the main activity to its first fragment; on any failure it
 * shows a retry toast.
 */
package app.speedtest.ui

import android.content.Context
import android.widget.Toast
import app.util.SessionStore
import com.zalravex.solution.speed.test.R
import com.zalravex.solution.speed.test.SpeedTestAppTQC
import com.zalravex.solution.speed.test.activity.MainActivityTQC
import com.zalravex.solution.speed.test.rest.ApiService
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class UserActivationCallback(
    private val context: Context,
    private val fragment: ResendCodeFragment
) : Callback<ApiService.Response?> {
    override fun onFailure(call: Call<ApiService.Response?>, t: Throwable) {
        val errorMessage =
            fragment.getString(R.string.request_failed_try_again)
        Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show()
        fragment.loadingDialog?.dismiss()
    }

    override fun onResponse(call: Call<ApiService.Response?>, response: Response<ApiService.Response?>) {
        // Success needs both an HTTP success and errorCode "0"; a missing body falls through to
        // the failure toast.
        if (response.raw().isSuccessful && response.body()?.errorCode == "0") {
            Toast.makeText(context, fragment.getString(R.string.temp_account_activated), Toast.LENGTH_SHORT).show()
            // With no cached response the save is skipped, but the screen still moves on.
            SpeedTestAppTQC.responseData?.let {
                val user = it.data.user
                val newUser = user.copy(
                    isVerify = true
                )
                val newData = it.data.copy(user = newUser)
                val responseData = it.copy(data = newData)
                SessionStore.saveUser(context, responseData, false)
            }
            val activity = fragment.activity
            if (activity is MainActivityTQC) {
                activity.showFragmentOne()
            }
        } else {
            Toast.makeText(
                context,
                fragment.getString(R.string.request_failed_try_again),
                Toast.LENGTH_SHORT
            ).show()
        }
        // Runs after either branch, so the loading dialog always closes once a reply arrives.
        fragment.loadingDialog?.dismiss()
    }
}
