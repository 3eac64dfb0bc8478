/*
 * Exposes a FlowSource as an Iterable, creating a new FlowIterator on each call.
 */
package app.sequence

import flows.FlowSource

class FlowIterable(val flow: FlowSource) : Iterable<Any>
{

    override fun iterator(): Iterator<Any> {
        return FlowSource.FlowIterator(flow) as Iterator<Any>
    }
}
