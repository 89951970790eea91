package com.noah.tool.launch

import com.blizzard.tool.network.response.IResponse

/**
 * Hands the review status the backend returned on to the response it was made for.
 */
class RequestReviewStatusCallback(private val response: IResponse) : IResponse {

    override fun onSuccess(response: String) {
        this.response.onSuccess(response)
    }

    override fun onFailure(error: String) {
        response.onFailure(error)
    }
}
