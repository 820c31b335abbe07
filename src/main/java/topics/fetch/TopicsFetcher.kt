/*
 * Wraps the Android TopicsManager callback API in a suspending call. getTopics builds the request
 * through the overridable buildRequest, suspends until the continuation handed to R.e_2 is
 * resumed, and then copies each topic's taxonomy version, model version and id into TopicInfo
 * values inside a TopicsResult.
 */
package topics.fetch

import android.adservices.topics.GetTopicsRequest
import android.adservices.topics.GetTopicsResponse
import android.adservices.topics.TopicsManager
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

abstract class TopicsFetcher (val topicsManager: TopicsManager) {
    /**
     * Only the ads SDK name is set on the platform request.
     */
    open fun buildRequest(request: TopicsRequest): GetTopicsRequest =
        GetTopicsRequest.Builder().setAdsSdkName(request.adsSdkName).build()

    open suspend fun getTopics(request: TopicsRequest): TopicsResult {
        val topicsRequest: GetTopicsRequest = buildRequest(request)
        val response: GetTopicsResponse =
            suspendCancellableCoroutine { continuation: CancellableContinuation<GetTopicsResponse> ->
                topicsManager.getTopics(topicsRequest, Runnable::run, R.e_2(continuation))
            }
        val topics = mutableListOf<TopicInfo>()
        // Topics keep the platform's order, and an empty response yields an empty TopicsResult.
        response.topics.forEach { topicInfo ->
            topics.add(
                TopicInfo(
                    taxonomyVersion = topicInfo.taxonomyVersion,
                    modelVersion = topicInfo.modelVersion,
                    topicId = topicInfo.topicId
                )
            )
        }

        return TopicsResult(topics)
    }
}
