package app.kit.ui.tips

import app.util.DebugLogger

/** Shows this text to the user as a short toast. */
fun CharSequence.toast() = DebugLogger.show(this)
