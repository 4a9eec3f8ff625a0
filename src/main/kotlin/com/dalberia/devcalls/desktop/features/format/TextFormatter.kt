/*
 * Guesses the kind of a request or response body and re-renders JSON and XML bodies in indented or
 * compact form. detectFormat tests the kinds in a fixed order and uses the same parsers as the
 * formatting methods, so a body is labelled JSON or XML only if it actually parses. prettyPrint
 * and minify pick the parser from the given mode or, failing that, from how the text begins. Every
 * formatting path catches parse and transform errors and returns null, leaving the caller to fall
 * back on the original text.
 */
package com.dalberia.devcalls.desktop.features.format

import com.dalberia.devcalls.domain.model.BodyMode

import java.io.StringReader
import java.io.StringWriter

import javax.xml.parsers.DocumentBuilderFactory
import javax.xml.transform.OutputKeys
import javax.xml.transform.TransformerFactory
import javax.xml.transform.dom.DOMSource
import javax.xml.transform.stream.StreamResult

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement

import org.w3c.dom.Node
import org.xml.sax.InputSource

/**
 * Formatter puro (niente Compose) per il viewer Body.
 * - JSON: parsing kotlinx + ri-serializzazione (indentata con due spazi o compatta).
 * - XML: indenter DOM multi-livello; la versione compatta rimuove solo i nodi di testo blank.
 */
object TextFormatter {

    private val prettyJson = Json {
        prettyPrint = true
        prettyPrintIndent = "  "
    }

    // Operazioni GraphQL (`query Foo {`, `mutation …`)
    // e query string urlencoded (`a=1&b=2`, almeno due parametri).
    private val operationPattern = Regex("^(query|mutation|subscription|fragment)\\b", RegexOption.IGNORE_CASE)
    /**
     * The whole text must be key=value pairs joined by at least one ampersand, with no whitespace:
     * a=1&b=2 matches, but a=1 alone does not, because the group after the first pair must occur
     * at least once.
     */
    private val queryStringPattern = Regex("[^\\s=&]+=[^\\s&]*(?:&[^\\s=&]+=[^\\s&]*)+")

    /**
     * Order matters: the HTML prefixes are checked before the XML parse, so an HTML page is never
     * labelled XML even if it is well-formed. The GraphQL pattern is anchored to the start of the
     * trimmed text. Example: {a} looks like JSON but fails to parse, does not start with <, and
     * matches neither pattern, so it ends as TEXT.
     */
    fun detectFormat(raw: String): BodyMode {
        val text = raw.trim()
        return when {
            text.isEmpty() -> BodyMode.RAW
            isJsonLike(text) && formatJson(text) != null -> BodyMode.JSON
            text.startsWith("<!doctype html", ignoreCase = true) ||
                text.startsWith("<html", ignoreCase = true) ||
                text.startsWith("<head", ignoreCase = true) ||
                text.startsWith("<body", ignoreCase = true) -> BodyMode.HTML
            text.startsWith("<") && formatXml(text) != null -> BodyMode.XML
            operationPattern.containsMatchIn(text) -> BodyMode.GRAPHQL
            queryStringPattern.matches(text) -> BodyMode.FORM
            else -> BodyMode.TEXT
        }
    }

    /**
     * The JSON branch wins whenever the trimmed text is wrapped in braces or brackets, even if
     * mode says XML or HTML. Modes such as GRAPHQL or FORM with plain text give null. HTML goes
     * through the XML parser, so only well-formed HTML gets formatted.
     */
    fun prettyPrint(raw: String, mode: BodyMode? = null): String? =
        when {
            mode == BodyMode.JSON || isJsonLike(raw.trim()) -> formatJson(raw)
            mode == BodyMode.XML || mode == BodyMode.HTML || raw.trimStart().startsWith("<") -> formatXml(raw)
            else -> null
        }

    fun minify(raw: String, mode: BodyMode? = null): String? =
        when {
            mode == BodyMode.JSON || isJsonLike(raw.trim()) -> minifyJson(raw)
            mode == BodyMode.XML || mode == BodyMode.HTML || raw.trimStart().startsWith("<") -> minifyXml(raw)
            else -> null
        }

    /**
     * Round-trips the text through JsonElement, so any input the parser rejects yields null
     * instead of throwing.
     */
    fun formatJson(raw: String): String? = runCatching {
        prettyJson.encodeToString(JsonElement.serializer(), prettyJson.decodeFromString(JsonElement.serializer(), raw))
    }.getOrNull()

    private val compactJson: Json = Json.Default

    private fun minifyJson(raw: String): String? = runCatching {
        compactJson.encodeToString(JsonElement.serializer(), compactJson.decodeFromString(JsonElement.serializer(), raw))
    }.getOrNull()

    fun formatXml(raw: String): String? = runCatching {
        val cleaned = raw.trim()
        val document = DocumentBuilderFactory.newInstance().apply {
            isNamespaceAware = true
            // DOCTYPE declarations are refused, so any input containing one fails to parse and the
            // method returns null.
            setFeature("http://apache.org/xml/features/disallow-doctype-decl", true)
            setFeature("http://xml.org/sax/features/external-general-entities", false)
            setFeature("http://xml.org/sax/features/external-parameter-entities", false)
            setAttribute(javax.xml.XMLConstants.ACCESS_EXTERNAL_DTD, "")
            setAttribute(javax.xml.XMLConstants.ACCESS_EXTERNAL_SCHEMA, "")
        }.newDocumentBuilder().parse(InputSource(StringReader(cleaned)))
        StringWriter().also { out ->
            TransformerFactory.newInstance().apply {
                setAttribute(javax.xml.XMLConstants.ACCESS_EXTERNAL_DTD, "")
                setAttribute(javax.xml.XMLConstants.ACCESS_EXTERNAL_STYLESHEET, "")
            }.newTransformer().apply {
                setOutputProperty(OutputKeys.INDENT, "yes")
                // The XML declaration is written only if the trimmed input began with one.
                setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, if (cleaned.startsWith("<?xml")) "no" else "yes")
                @Suppress("SpellCheckingInspection")
                setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2")
            }.transform(DOMSource(document), StreamResult(out))
        }.toString().trim()
    }.getOrNull()

    private fun minifyXml(raw: String): String? = formatXmlIndented(raw, indent = false)

    private fun formatXmlIndented(raw: String, indent: Boolean): String? = runCatching {
        val cleaned = raw.trim()
        val document = DocumentBuilderFactory.newInstance().apply {
            isNamespaceAware = true
            setFeature("http://apache.org/xml/features/disallow-doctype-decl", true)
            setFeature("http://xml.org/sax/features/external-general-entities", false)
            setFeature("http://xml.org/sax/features/external-parameter-entities", false)
            setAttribute(javax.xml.XMLConstants.ACCESS_EXTERNAL_DTD, "")
            setAttribute(javax.xml.XMLConstants.ACCESS_EXTERNAL_SCHEMA, "")
        }.newDocumentBuilder().parse(InputSource(StringReader(cleaned)))
        // normalize first merges adjacent text nodes, so a whitespace run split across several
        // nodes is judged blank as a whole.
        document.documentElement.normalize()
        // Elimina solo i nodi di testo puramente blank: preserva contenuto non-blank e CDATA.
        stripBlankText(document.documentElement)
        StringWriter().also { out ->
            TransformerFactory.newInstance().apply {
                setAttribute(javax.xml.XMLConstants.ACCESS_EXTERNAL_DTD, "")
                setAttribute(javax.xml.XMLConstants.ACCESS_EXTERNAL_STYLESHEET, "")
            }.newTransformer().apply {
                setOutputProperty(OutputKeys.INDENT, if (indent) "yes" else "no")
                setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, if (cleaned.startsWith("<?xml")) "no" else "yes")
                if (indent) {
                    @Suppress("SpellCheckingInspection")
                    setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2")
                }
            }.transform(DOMSource(document), StreamResult(out))
        }.toString().trim()
    }.getOrNull()

    private fun stripBlankText(node: Node) {
        // Walks the children from last to first, so removing one does not shift the indices still
        // to be visited. CDATA sections are not TEXT_NODE, so they take the recursive branch and
        // are kept.
        for (i in node.childNodes.length - 1 downTo 0) {
            val child = node.childNodes.item(i)
            if (child.nodeType == Node.TEXT_NODE) {
                if (child.nodeValue.isBlank()) node.removeChild(child)
            } else {
                stripBlankText(child)
            }
        }
    }

    /**
     * Only objects and arrays count. A bare JSON value such as 42 or "x" is not treated as JSON
     * here.
     */
    private fun isJsonLike(text: String): Boolean =
        (text.startsWith("{") && text.endsWith("}")) || (text.startsWith("[") && text.endsWith("]"))
}
