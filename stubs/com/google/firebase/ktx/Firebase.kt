// Stand-in for com.google.firebase.ktx.Firebase of firebase-common-ktx (not served here): the receiver
// of the firestore and remoteConfig extensions.
package com.google.firebase.ktx

object Firebase
