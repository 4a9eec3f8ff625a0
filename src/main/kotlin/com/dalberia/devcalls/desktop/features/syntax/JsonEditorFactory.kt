/*
 * Turns plain text into an AnnotatedString for display. The whole text first gets the theme's code
 * colour, then each token the regex finds is recoloured by kind, and these later styles cover the
 * base one.
 */
package com.dalberia.devcalls.desktop.features.syntax

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import com.dalberia.devcalls.desktop.components.theme.AccentColor
import com.dalberia.devcalls.desktop.components.theme.ComponentTheme

enum class Format { Json }

/** Colours a document for the read-only editor: keys, strings, numbers and literals apart. */
object JsonEditorFactory {
    /**
     * The alternatives are: a quoted string with backslash escapes, whose trailing colon, if
     * present, is group 1 and marks a key; a number with an optional fraction and exponent; and
     * the three literals as whole words.
     */
    private val token = Regex("\"(?:\\\\.|[^\"\\\\])*\"(\\s*:)?|-?\\d+(?:\\.\\d+)?(?:[eE][+-]?\\d+)?|\\btrue\\b|\\bfalse\\b|\\bnull\\b")

    fun create(text: String, format: Format, theme: ComponentTheme): AnnotatedString = buildAnnotatedString {
        append(text)
        addStyle(SpanStyle(color = theme.codeText), 0, text.length)
        // For the text {"id": 5}, the match "id": has group 1 and takes the key colour with its
        // colon included, and 5 takes the number colour.
        token.findAll(text).forEach { match ->
            val color = when {
                match.groups[1] != null -> AccentColor
                match.value.startsWith("\"") -> Color(0xFF2E7D32)
                match.value.first().let { it == '-' || it.isDigit() } -> Color(0xFFB25E00)
                else -> Color(0xFF8E3BB5)
            }
            addStyle(SpanStyle(color = color), match.range.first, match.range.last + 1)
        }
    }
}
