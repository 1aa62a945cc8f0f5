/*
 * Sealed result of an operation: loading, data on success, or an error message.
 */
package com.lornevik.zimsec.util

sealed class Response<out T> {
    object Loading : Response<Nothing>()
    data class Success<out T>(val data: T) : Response<T>()
    data class Failure(val e: String) : Response<Nothing>()
}
