package com.eldelin.expressions

import stubs.backend.StubServer

/** The stand-in backend, started once for all tests (its ports are the app's own hosts' 80 and 443). */
object Backend {
    val server: StubServer by lazy { StubServer().apply { start() } }
}
