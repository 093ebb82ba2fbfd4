// Stand-in for Firebase's entry point (com.google.firebase.Firebase of firebase-common), whose services
// (analytics, remote config) need a Firebase project and its servers, which can't be had here.
package com.google.firebase

object Firebase
