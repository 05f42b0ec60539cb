/*
 * Holds one top-level mutable status-bar light-mode flag shared across the process.
 */
@file:JvmName("BaseFragmentKt")

package com.zenmerex.vchat.base.ui

var isLightMode = false
