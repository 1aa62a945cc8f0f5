package com.lornevik.zimsec.util

/**
 * Defines the stage a loading operation is at.
 */
enum class LoadingState {
    /**
     * Unlike Response, these stages carry no data or error message.
     */
    LOADING, SUCCESS, ERROR, NONE
}
