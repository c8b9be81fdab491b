/*
 * Two states a closed event popup banner can carry for its reopen rule.
 */
package com.peldatia.android.linedeco.ui.push;

/**
 * When a closed event popup banner may show again: per its "don't show again" days, or in 24 hours.
 */
enum ReopenOption {
    DO_NOT_SHOW,
    AFTER_24HOUR_REOPEN
}
