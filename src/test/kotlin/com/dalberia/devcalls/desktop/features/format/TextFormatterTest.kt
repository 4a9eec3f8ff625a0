/*
 * Unit tests for TextFormatter that call it directly, without any UI. detectFormat must classify
 * text into a BodyMode. prettyPrint and minify must reformat JSON and XML. formatJson and
 * formatXml must return null for input they cannot parse or accept.
 */
package com.dalberia.devcalls.desktop.features.format

import com.dalberia.devcalls.domain.model.BodyMode
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertNull
import kotlin.test.assertTrue

class TextFormatterTest {
    @Test
    fun `detectFormat takes the first rule that matches`() {
        // Text that is only blank is RAW. A bare number is TEXT, not JSON. Malformed XML and
        // "query" without a following space fall back to TEXT. A single key=value pair without "&"
        // is TEXT rather than FORM.
        val cases = mapOf(
            "  " to BodyMode.RAW,
            "{\"a\":[1]}" to BodyMode.JSON,
            "{not json}" to BodyMode.TEXT,
            "42" to BodyMode.TEXT,
            "<!DOCTYPE html><html></html>" to BodyMode.HTML,
            "<html><body/></html>" to BodyMode.HTML,
            "<a><b>1</b></a>" to BodyMode.XML,
            "<a><b></a>" to BodyMode.TEXT,
            "query Users { id }" to BodyMode.GRAPHQL,
            "queryUsers { id }" to BodyMode.TEXT,
            "a=1&b=" to BodyMode.FORM,
            "a=1" to BodyMode.TEXT,
        )
        // The input text is passed as the failure message, so a failure names the case.
        cases.forEach { (text, mode) -> assertEquals(mode, TextFormatter.detectFormat(text), text) }
    }

    @Test
    fun `json is indented with two spaces or made compact`() {
        // prettyPrint detects JSON itself and uses a two-space indent.
        assertEquals("{\n  \"a\": [\n    1\n  ]\n}", TextFormatter.prettyPrint("{ \"a\" : [1] }"))
        assertEquals("{\"a\":[1]}", TextFormatter.minify("{\n  \"a\": [ 1 ]\n}"))
        // Truncated JSON gives null from formatJson, and plain text gives null from prettyPrint.
        assertNull(TextFormatter.formatJson("{\"a\":"))
        assertNull(TextFormatter.prettyPrint("plain text"))
    }

    @Test
    fun `xml is indented or stripped of blank text, and a declaration is kept only when given`() {
        assertEquals("<a>\n  <b>x</b>\n</a>", TextFormatter.prettyPrint("<a><b>x</b></a>"))
        // Minifying XML drops the whitespace-only text between tags but keeps the spaces inside
        // the text " x ".
        assertEquals("<a><b> x </b></a>", TextFormatter.minify("<a>\n  <b> x </b>\n</a>", BodyMode.XML))
        // An XML declaration given in the input is kept. The indented output above shows none is
        // added when it is absent.
        assertTrue(TextFormatter.formatXml("<?xml version=\"1.0\"?><a/>")!!.startsWith("<?xml"))
        // Input with a DOCTYPE is refused and gives null.
        assertNull(TextFormatter.formatXml("<!DOCTYPE a><a/>"))
        assertNull(TextFormatter.formatXml("<a>"))
    }
}
