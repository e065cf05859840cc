package state

import functions.Consumer

/** Hands each connection state to the consumer the BLE layer gave it. */
class StateRelay(val consumer: Consumer)
