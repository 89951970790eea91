package com.blizzard.tool.network.response

/**
 * The answer of a backend request: what the backend returned, or what went wrong.
 */
interface IResponse {

    fun onSuccess(response: String)

    fun onFailure(error: String)
}
