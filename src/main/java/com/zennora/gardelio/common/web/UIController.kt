package com.zennora.gardelio.common.web

import com.just.agentweb.AgentWebUIControllerImplBase

/**
 * The web screens' UI controller: the base's error view and prompt before opening another app.
 */
class UIController : AgentWebUIControllerImplBase()
