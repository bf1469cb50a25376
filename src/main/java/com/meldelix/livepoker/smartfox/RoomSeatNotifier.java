/*
 * Finds the group for roomId in the OfferManager. For each of its incoming offers, it sets the
 * offer's rank to roomId and has the LivePokerService send a gift-info request with that offer's
 * id.
 */
package com.meldelix.livepoker.smartfox;

import com.meldelix.livepoker.LivePokerService;

import java.util.LinkedList;

import unnamed.Offer;
import unnamed.OfferManager;

class RoomSeatNotifier implements Runnable {
    final LivePokerSmartFoxMessageHandler messageHandler;
    final OfferManager roomRegistry;
    final int roomId;
    final LivePokerService service;

    RoomSeatNotifier(LivePokerSmartFoxMessageHandler messageHandler, OfferManager roomRegistry, int roomId, LivePokerService serviceObject) {
        this.messageHandler = messageHandler;
        this.roomRegistry = roomRegistry;
        this.roomId = roomId;
        this.service = serviceObject;
    }

    @Override
    public void run() {
        // Looping over a new list means changes to the group's own offer collection during the
        // sends do not disturb this iteration.
        LinkedList<Offer> offers = (LinkedList<Offer>) new LinkedList<Offer>(roomRegistry.findGroupById(roomId).getIncomingOffers());
        for (Offer offer : offers) {
            offer.setRank(roomId);
            service.sendGetGiftInfo(offer.getOfferId());
        }
    }
}
