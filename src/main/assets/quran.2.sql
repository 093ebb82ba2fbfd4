CREATE TABLE intro (_id INTEGER PRIMARY KEY, name TEXT);
INSERT INTO intro VALUES
(1, 'About this translation'),
(2, 'The Opening'),
(3, 'The last three chapters');
CREATE TABLE intro_text (_id INTEGER PRIMARY KEY, intro INTEGER, quote INTEGER, text TEXT);
INSERT INTO intro_text VALUES
(1, 1, 0, 'This is a plain English rendering of the meaning of the Quran. It is not the Quran itself, which is the Arabic text; a translation can only bring its sense near.'),
(2, 1, 1, 'Read! Your Lord is the Most Generous.'),
(3, 1, 0, 'Every chapter but the ninth opens with the words <i>In the name of God, the Most Gracious, the Most Merciful</i> (see 1:1), and its verses are numbered as chapter:verse, so that 112:1-4 is the whole of the chapter Sincerity.'),
(4, 2, 0, 'The first chapter (1:1-7) is a prayer: it praises God, the Lord of the worlds, and asks to be guided on the straight path (1:6,7). It is recited in every prayer.'),
(5, 2, 1, 'Praise be to God, Lord of all the worlds.'),
(6, 3, 0, 'Sincerity (112:1-4) speaks of the oneness of God. The Daybreak (113:1-5) and Mankind (114:1-6) seek refuge with God from the evil of what He created, of envy and of the whisperer.');
CREATE TABLE terms (_id INTEGER PRIMARY KEY, letter INTEGER, text TEXT);
INSERT INTO terms (letter, text) VALUES
(65, 'A'),
(0, '<b>Anger</b>, those who earned it: 1:7'),
(0, '<b>Astray</b>, those who go: 1:7'),
(68, 'D'),
(0, '<b>Day of Judgment</b>: 1:4'),
(0, '<b>Daybreak</b>, Lord of the: 113:1'),
(69, 'E'),
(0, '<b>Envy</b>: 113:5'),
(0, '<b>Evil</b>, refuge from: 113:2-5, 114:4'),
(71, 'G'),
(0, '<b>God</b>, the One: 112:1-4'),
(0, '<b>Guidance</b>: 1:6,7'),
(74, 'J'),
(0, '<b>Jinn</b>: 114:6'),
(77, 'M'),
(0, '<b>Mankind</b>: 114:1-3,5,6'),
(0, '<b>Mercy</b>: 1:1,3'),
(80, 'P'),
(0, '<b>Praise</b>: 1:2'),
(0, '<b>Prayer</b>: 1:1-7'),
(82, 'R'),
(0, '<b>Refuge</b>: 113:1, 114:1'),
(87, 'W'),
(0, '<b>Whisperer</b>: 114:4,5'),
(0, '<b>Worship</b>: 1:5');
