// Stand-in for com.safframework.kotlin.coroutines:coroutines-utils (not served here): runOnUI and
// runInBackground over kotlinx-coroutines; a failing block is logged, not rethrown.
package com.safframework.kotlin.coroutines

import android.util.Log
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

private val errorHandler = CoroutineExceptionHandler { _, throwable ->
    Log.e("Coroutines", throwable.message, throwable)
}

private val uiScope = CoroutineScope(SupervisorJob() + Dispatchers.Main + errorHandler)

private val ioScope = CoroutineScope(SupervisorJob() + Dispatchers.IO + errorHandler)

fun runOnUI(block: suspend CoroutineScope.() -> Unit): Job = uiScope.launch(block = block)

fun runInBackground(block: suspend CoroutineScope.() -> Unit): Job = ioScope.launch(block = block)
