/*
 * StreamSource is a second name for FlowSource, an ObservableSource of nullable items.
 */
package reactive

typealias StreamSource = FlowSource
