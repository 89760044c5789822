/*
 * Wraps Android runtime permission checks and requests, and runs a chain that asks for queued
 * permissions one at a time. Callers queue permissions with addToPermissionList, start the chain
 * with enablePermissions, then pass each result to processPermissionResult, which requests the
 * next one. The queue and its index live in this singleton, so every caller shares one chain.
 */
package com.example.avtar.basketdad

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import java.util.ArrayList

object PermissionManager {
    val PERMISSION_CODE_WRITE_STORAGE = 1
    val PERMISSION_CODE_READ_STORAGE = 2
    val PERMISSION_CODE_ACCESS_NETWORK_STATE = 3
    val PERMISSION_CODE_ACCESS_COARSE_LOCATION = 4
    val PERMISSION_CODE_ACCESS_FINE_LOCATION = 5
    val PERMISSION_CODE_VIBRATE = 6

    val READ_STORAGE = Manifest.permission.READ_EXTERNAL_STORAGE
    val WRITE_STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE
    val ACCESS_NETWORK_STATE = Manifest.permission.ACCESS_NETWORK_STATE
    val ACCESS_COARSE_LOCATION = Manifest.permission.ACCESS_COARSE_LOCATION
    val ACCESS_FINE_LOCATION = Manifest.permission.ACCESS_FINE_LOCATION
    val SYSTEM_ALERT_WINDOW = Manifest.permission.SYSTEM_ALERT_WINDOW
    val VIBRATE = Manifest.permission.VIBRATE
    val POST_NOTIFICATIONS = Manifest.permission.POST_NOTIFICATIONS

    /**
     * Queue of permissions the chain requests in order; nothing clears it, so adding a permission
     * twice requests it twice.
     */
    val permissionsList = ArrayList<String>()
    /**
     * Index in permissionsList of the request that is waiting for its result.
     */
    var permissionIndex = 0

    fun addToPermissionList(permission: String) {
        permissionsList.add(permission)
    }

    fun checkReadStoragePermission(context: Context): Boolean {
        if (context.checkCallingOrSelfPermission(READ_STORAGE) != PackageManager.PERMISSION_GRANTED)
            return false
        else
            return true
    }

    fun isPermissionGranted(context: Context, permission: String): Boolean {
        if (context.checkCallingOrSelfPermission(permission) != PackageManager.PERMISSION_GRANTED)
            return false
        else
            return true
    }

    fun requestPermission(activity: Activity) {
        // Both storage permissions go out in one request, under the read-storage code 2.
        var permissions = arrayOf<String>(READ_STORAGE, WRITE_STORAGE)
        activity.requestPermissions(permissions, PERMISSION_CODE_READ_STORAGE)
    }

    fun requestPermission(activity: Activity, permission: String, reqCode: Int) {
        activity.requestPermissions(arrayOf(permission), reqCode)
    }

    fun enablePermissions(activity: Activity) {
        permissionIndex = 0
        // Needs at least one queued permission, because get(0) throws on an empty list.
        val permission = permissionsList.get(0)
        // Chain requests use code 0, not any of the PERMISSION_CODE values.
        requestPermission(activity, permission, 0)
    }

    // Requests the next queued permission; returns true once every queued permission was granted.
    fun processPermissionResult(activity: Activity, grantResult: IntArray): Boolean {
        // Only the first result is read; a denial stops the chain and returns false, as while
        // requests remain. Notifications are optional: their denial does not stop the chain.
        if (grantResult[0] != PackageManager.PERMISSION_GRANTED && permissionsList[permissionIndex] != POST_NOTIFICATIONS)
            return false
        else {
            // With three queued, a grant at index 2 moves the index to 3, which equals the size,
            // so the chain ends and returns true.
            permissionIndex++
            if (permissionIndex < permissionsList.size) {
                val permission = permissionsList.get(permissionIndex)
                requestPermission(activity, permission, 0)
                return false
            } else {
                return true
            }
        }
    }
}
