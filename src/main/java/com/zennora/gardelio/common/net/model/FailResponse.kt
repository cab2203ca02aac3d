package com.zennora.gardelio.common.net.model

/**
 * A failed call: success is false; error stays null unless the reply carried one.
 */
class FailResponse : BaseResponse(success = false)
