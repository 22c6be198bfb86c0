package io.qualedor.data

/**
 * Simple class that represents the UI state of a single onboarding item.
 */
class OnboardingItem(
    var title: String,
    var description: String,
    var screenImg: Int
)
