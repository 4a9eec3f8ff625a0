/*
 * Gathers the Italian user-facing texts in one class and hands them to composables through a
 * composition local. Screens therefore read texts from LocalAppStrings instead of writing them
 * inline. Fixed texts are properties; the ones built from a count or a name are functions.
 */
package com.dalberia.devcalls.desktop.i18n

import androidx.compose.runtime.staticCompositionLocalOf

/** The Italian texts of the window. */
class AppStrings {
    val requestName = "Nome richiesta"
    val headers = "Header"
    val query = "Query"
    val path = "Path"
    val auth = "Auth"
    val body = "Body"
    val scripts = "Script"
    val tests = "Test"
    val queryParameters = "Parametri query"
    val pathParameters = "Variabili di percorso"
    val scriptEditorTitle = "Script pre-richiesta"
    val scriptEditorHint = "Il testo viene salvato con la richiesta."
    val testEditorTitle = "Test della risposta"
    val testEditorHint = "Il testo viene salvato con la richiesta."
    val addEntry = "Aggiungi"
    val addEntryDescription = "Aggiungi voce"
    val noEntries = "Nessuna voce"
    val key = "Chiave"
    val value = "Valore"
    val removeEntry = "Rimuovi voce"
    val authorization = "Autorizzazione"
    val noAuth = "Nessuna autenticazione"
    val noAuthDescription = "La richiesta viene inviata senza autenticazione."
    val token = "Token"
    val username = "Nome utente"
    val password = "Password"
    val keyName = "Nome chiave"
    val keyValue = "Valore chiave"
    val header = "Header"
    val queryParams = "Parametri query"
    val moreOptions = "Altre opzioni"
    val newRequest = "Nuova richiesta"
    val rename = "Rinomina"
    val delete = "Elimina"
    val cancel = "Annulla"
    val openApiDocument = "Documento OpenAPI"
    val close = "Chiudi"
    val save = "Salva"

    /**
     * The count goes in front as is, so 3 gives "3 richieste".
     */
    fun requestsCount(count: Int) = "$count richieste"

    /**
     * The name goes into the confirmation text unquoted, exactly as given.
     */
    fun deleteCollectionConfirm(name: String) = "Vuoi eliminare $name con le sue cartelle e richieste?"

    fun environments() = "Ambienti"

    fun newEnvironment() = "Nuovo ambiente"

    fun variables() = "variabili"
}

/**
 * A static local does not track reads, so providing another AppStrings recomposes the whole
 * provided subtree. Without a provider, the default instance made here is used.
 */
val LocalAppStrings = staticCompositionLocalOf { AppStrings() }
