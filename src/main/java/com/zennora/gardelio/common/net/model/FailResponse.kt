package com.zennora.gardelio.common.net.model

/**
 * Adds nothing; success defaults to true and error to null.
 */
class FailResponse : BaseResponse()
