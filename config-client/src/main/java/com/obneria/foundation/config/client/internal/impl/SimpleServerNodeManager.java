/*
 * Picks a server node from the address list in ClientConfig, rotating round-robin with one shared
 * atomic counter so concurrent callers spread across the nodes; the lifecycle methods do nothing.
 */
package com.obneria.foundation.config.client.internal.impl;

import com.obneria.foundation.config.client.ClientConfig;
import com.obneria.foundation.config.client.internal.Node;
import com.obneria.foundation.config.client.internal.ServerNodeManager;

import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

public class SimpleServerNodeManager implements ServerNodeManager {

    /**
     * Counts calls to nextServerNode across all threads; the list index is this count modulo the
     * current node count.
     */
    private AtomicLong serverIndex = new AtomicLong();

    @Override
    public void start() {

    }

    @Override
    public void shutdown() {

    }

    @Override
    public boolean isStarted() {
        return false;
    }

    @Override
    public List<Node> getServerNodes() {
        return ClientConfig.getAddressServers();
    }

    @Override
    public Node getRandomServerNode() {
        return nextServerNode();
    }


    @Override
    public Node nextServerNode() {

        Node node = null;
        if (this.getServerNodes() == null || this.getServerNodes().isEmpty()) {
            return node;
        }

        if (this.getServerNodes().size() == 1) {
            node = this.getServerNodes().get(0);
        } else {
            int nodeCount = this.getServerNodes().size();
            // The counter is incremented before use, so with three nodes successive calls pick
            // indices 1, 2, 0, 1 and the first call skips node 0.
            long index = this.serverIndex.incrementAndGet();
            node = this.getServerNodes().get((int) (index % nodeCount));
        }
        return node;
    }
}
