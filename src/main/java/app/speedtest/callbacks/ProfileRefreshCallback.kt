package app.speedtest.callbacks

import android.content.Context
import app.util.SessionStore
import com.zalravex.solution.speed.test.model.ResponseData
import com.zalravex.solution.speed.test.model.UserModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The splash's refresh of the signed-in account: the profile the server returns replaces the
 * user of the saved session.
 */
class ProfileRefreshCallback(
    private val context: Context,
    private val responseData: ResponseData,
    private val announce: Boolean
) : Callback<UserModel> {
    override fun onResponse(call: Call<UserModel>, response: Response<UserModel>) {
        val profile = response.body()
        if (response.isSuccessful && profile != null && profile.errorCode == "0") {
            val updatedData = responseData.data.copy(user = profile.data)
            SessionStore.saveUser(context, responseData.copy(data = updatedData), announce)
        }
    }

    // Offline or server errors keep the saved session as it is.
    override fun onFailure(call: Call<UserModel>, t: Throwable) {
    }
}
