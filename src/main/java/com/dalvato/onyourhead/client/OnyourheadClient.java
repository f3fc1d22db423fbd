/*
 * Registers a client-only entry point whose setup method is empty, so the client runs no extra
 * initialization.
 */
package com.dalvato.onyourhead.client;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class OnyourheadClient implements ClientModInitializer {

	@Override
	public void onInitializeClient() {
	}
}
