package app.project.list

import java.util.Locale

/** A project's distance as a row shows it, e.g. "0.4 km"; empty when unknown. */
fun distanceText(km: Double?): String = km?.let { String.format(Locale.US, "%.1f km", it) } ?: ""
