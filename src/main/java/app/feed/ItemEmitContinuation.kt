package app.feed
