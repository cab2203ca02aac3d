package com.zennora.ku6.viewmodel

/**
 * 最终状态
 */
enum class RequestStatus {
    /**
     * REFRESH values refer to the first page, LOADMORE values to later pages.
     */
    START_LOADING, // 开始加载 加载最初数据，也就是第一页（整页，加载框）
    REFRESH_SUCCESS, // 请求刷新成功
    REFRESH_FAILED, // 请求刷新失败
    REFRESH_EMPTY, // 请求刷新首页空数据
    LOADMORE_SUCCESS, // 请求刷新成功（有数据）
    LOADMORE_NODATA, // 下一页没有数据了
    LOADMORE_FAILED // 中间请求的页数加载的时候出问题了
}
