/*
 * Carries no data and keeps the defaults: code 200, empty message.
 */
package com.zennora.gardelio.common.net.model

class ApiEmptyResponse<T>: ApiResponse<T>()
