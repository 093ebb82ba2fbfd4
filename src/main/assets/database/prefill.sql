INSERT INTO chapters (_id, name, translation, verses, nameArabic, nameGerman) VALUES
(1, 'Al-Fatihah', 'The Opening', 7, 'الفاتحة', 'Die Eröffnung'),
(112, 'Al-Ikhlas', 'Sincerity', 4, 'الإخلاص', 'Die Aufrichtigkeit'),
(113, 'Al-Falaq', 'The Daybreak', 5, 'الفلق', 'Das Frühlicht'),
(114, 'An-Nas', 'Mankind', 6, 'الناس', 'Die Menschen');
INSERT INTO verses (_id, chapter, verse, text, meaning, tajweed_text, arabic_text, german_text) VALUES
(1, 1, 1, 'In the name of God, the Most Gracious, the Most Merciful.', NULL, NULL, 'بسم الله الرحمن الرحيم', NULL),
(2, 1, 2, 'Praise be to God, Lord of all the worlds,', NULL, NULL, 'الحمد لله رب العالمين', NULL),
(3, 1, 3, 'the Most Gracious, the Most Merciful,', NULL, NULL, 'الرحمن الرحيم', NULL),
(4, 1, 4, 'Master of the Day of Judgement.', NULL, NULL, 'مالك يوم الدين', NULL),
(5, 1, 5, 'You alone we worship, and You alone we ask for help.', NULL, NULL, 'إياك نعبد وإياك نستعين', NULL),
(6, 1, 6, 'Guide us on the straight path,', NULL, NULL, 'اهدنا الصراط المستقيم', NULL),
(7, 1, 7, 'the path of those You have blessed, not of those who have earned Your anger, nor of those who have gone astray.', NULL, NULL, 'صراط الذين أنعمت عليهم غير المغضوب عليهم ولا الضالين', NULL),
(6222, 112, 1, 'Say: He is God, the One,', NULL, NULL, 'قل هو الله أحد', NULL),
(6223, 112, 2, 'God, the Eternal, the Absolute.', NULL, NULL, 'الله الصمد', NULL),
(6224, 112, 3, 'He does not beget, nor was He begotten,', NULL, NULL, 'لم يلد ولم يولد', NULL),
(6225, 112, 4, 'and there is none comparable to Him.', NULL, NULL, 'ولم يكن له كفوا أحد', NULL),
(6226, 113, 1, 'Say: I seek refuge with the Lord of the daybreak', NULL, NULL, 'قل أعوذ برب الفلق', NULL),
(6227, 113, 2, 'from the evil of what He has created,', NULL, NULL, 'من شر ما خلق', NULL),
(6228, 113, 3, 'and from the evil of the darkness when it settles,', NULL, NULL, 'ومن شر غاسق إذا وقب', NULL),
(6229, 113, 4, 'and from the evil of those who blow on knots,', NULL, NULL, 'ومن شر النفاثات في العقد', NULL),
(6230, 113, 5, 'and from the evil of the envier when he envies.', NULL, NULL, 'ومن شر حاسد إذا حسد', NULL),
(6231, 114, 1, 'Say: I seek refuge with the Lord of mankind,', NULL, NULL, 'قل أعوذ برب الناس', NULL),
(6232, 114, 2, 'the King of mankind,', NULL, NULL, 'ملك الناس', NULL),
(6233, 114, 3, 'the God of mankind,', NULL, NULL, 'إله الناس', NULL),
(6234, 114, 4, 'from the evil of the whisperer who withdraws,', NULL, NULL, 'من شر الوسواس الخناس', NULL),
(6235, 114, 5, 'who whispers into the hearts of mankind,', NULL, NULL, 'الذي يوسوس في صدور الناس', NULL),
(6236, 114, 6, 'from among the jinn and mankind.', NULL, NULL, 'من الجنة والناس', NULL);
INSERT INTO parts (_id, name, translation, chapter, verse, end_chapter, end_verse, versesCount) VALUES
(1, 'Alif Lam Mim', 'Alif Lam Mim', 1, 1, 2, 141, 148),
(30, 'Amma', 'About what', 78, 1, 114, 6, 564);
INSERT INTO portions (_id, name, translation, chapter, verse) VALUES
(1, 'Hizb 1', 'Portion 1', 1, 1),
(60, 'Hizb 60', 'Portion 60', 87, 1);
INSERT INTO names (_number, arabic, transliteration, english, description) VALUES
(1, 'الرحمن', 'Ar-Rahman', 'The Most Gracious', 'Whose mercy embraces all of creation.'),
(2, 'الرحيم', 'Ar-Rahim', 'The Most Merciful', 'Who shows mercy to those who believe.'),
(3, 'الملك', 'Al-Malik', 'The King', 'The owner and ruler of all that exists.'),
(4, 'القدوس', 'Al-Quddus', 'The Most Holy', 'Free of every fault and imperfection.'),
(5, 'السلام', 'As-Salam', 'The Source of Peace', 'From whom all peace and safety come.');
INSERT INTO dictionary_terms (letter, text) VALUES
(1, 'A'),
(1, 'Ayah: a verse of the Quran, as in 2:255, the verse of the Throne.'),
(1, 'Al-Fatihah: the opening chapter, recited in every prayer (1:1-7).'),
(2, 'D'),
(2, 'Dua: a supplication, a personal prayer to God (2:186).'),
(3, 'S'),
(3, 'Surah: a chapter of the Quran; there are 114.'),
(3, 'Salah: the ritual prayer, five times a day (4:103).');
INSERT INTO prayers (_id, name, is_enabled, time_adjust, notification_sound, is_vibrate, notification_type, notification_volume) VALUES
(1, 'Fajr', 1, 0, 0, 0, 0, -1),
(2, 'Sunrise', 0, 0, 0, 0, 0, -1),
(3, 'Dhuhr', 1, 0, 0, 0, 0, -1),
(4, 'Asr', 1, 0, 0, 0, 0, -1),
(5, 'Maghrib', 1, 0, 0, 0, 0, -1),
(6, 'Isha', 1, 0, 0, 0, 0, -1),
(7, 'Qiyam', 0, 0, 0, 0, 0, -1);
