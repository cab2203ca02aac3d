package com.zennora.gardelio.common.view

interface OnTouchProgressListener {
    fun onTouchProgress(progress: Int)

    /**
     * @param progress  seek 当前seek的进度
     */
    fun onTouchStop(progress: Int)

    /**
     * 设置开始拖动seek
     */
    fun onTouchStart()

    /**
     * 点击了seek 第二点的数据
     */
    fun onClick(x: Float, y: Float)
}
